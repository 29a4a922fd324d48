/*
 * Holds one friend request as a mutable bean, with a getter and setter for each field so that Room
 * and Firestore can fill it by property name. getRequestUser copies the sender fields into a new
 * User. toId, toName, msg, createdAt, reject and removed describe the request itself and are not
 * copied.
 */
package in.telling.ly.model;

/**
 * A friend request: a row of the Room table request and a Firestore FriendRequest document. The
 * sender's profile travels with it; getRequestUser gives it back as a User.
 */
public class FriendRequest {
    private String id;
    private String refId;
    private String name;
    private String userName;
    /**
     * An age that was never set stays 0.
     */
    private int age;
    private String gender;
    private String country;
    private String avatar;
    private String toId;
    private String toName;
    private String msg;
    private long createdAt;
    /**
     * Both flags start false, so a new request is neither rejected nor removed until a setter
     * changes it.
     */
    private boolean reject;
    private boolean removed;

    /**
     * Firestore's toObject and Room both need a public no-argument constructor to create the
     * object before calling the setters.
     */
    public FriendRequest() {
    }

    /** The sender as a User (id, name, userName, age, gender, country, avatar). */
    public User getRequestUser() {
        // The request's own id becomes the User's id, so for the User to name the sender, id must
        // hold the sender's id.
        User user = new User(id);
        user.setName(name);
        user.setUserName(userName);
        user.setAge(age);
        user.setGender(gender);
        user.setCountry(country);
        user.setAvatar(avatar);
        return user;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public boolean isReject() {
        return reject;
    }

    public void setReject(boolean reject) {
        this.reject = reject;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }
}
