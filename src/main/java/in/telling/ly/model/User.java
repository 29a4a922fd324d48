package in.telling.ly.model;

import com.stfalcon.chatkit.commons.models.IUser;

import java.util.ArrayList;

/**
 * A person of the app: a row of the Room table users (id, name, userName, age, gender, region,
 * country, avatar, createdAt), a Firestore Users document and the chat user of a Message.
 */
public class User implements IUser, java.io.Serializable {
    private String id;
    private String name;
    private String userName;
    private int age;
    private String gender;
    private String region;
    private String country;
    private String avatar;
    private long createdAt;

    /** Ids of the devices signed in as this user (not a Room column). */
    public ArrayList<String> devices;

    public User() {
    }

    public User(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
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

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
