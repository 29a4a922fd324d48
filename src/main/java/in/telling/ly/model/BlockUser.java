/*
 * Realtime Database record for one block entry, stored under short keys that @PropertyName gives
 * to both the fields and the getter/setter pairs so reads and writes use the same key. Firebase
 * builds it through the public no-argument constructor and then the setters, so a key missing from
 * the stored node leaves its field at the Java default: null for the strings and the list, 0 for
 * sendAt and false for isDevice.
 */
package in.telling.ly.model;

import com.google.firebase.database.PropertyName;

import java.util.ArrayList;

public final class BlockUser {

    @PropertyName("b")
    private String block;
    @PropertyName("bn")
    private String blockName;
    @PropertyName("ba")
    private String blockAvatar;
    @PropertyName("by")
    private String blockBy;
    @PropertyName("byn")
    private String blockByName;
    /**
     * The setter keeps the caller's list itself, not a copy, and the getter returns that same
     * list, so later changes to it show in this object.
     */
    @PropertyName("lod")
    private java.util.ArrayList<String> listOfDevice;

    @PropertyName("q")
    private String queryField;
    @PropertyName("bq")
    private String blockQueryField;
    @PropertyName("s")
    private long sendAt;
    @PropertyName("d")
    private boolean isDevice;

    public BlockUser() {
    }

    @PropertyName("b")
    public final String getBlock() {
        return block;
    }

    @PropertyName("bn")
    public final String getBlockName() {
        return blockName;
    }

    @PropertyName("ba")
    public final String getBlockAvatar() {
        return blockAvatar;
    }

    @PropertyName("by")
    public final String getBlockBy() {
        return blockBy;
    }

    @PropertyName("byn")
    public final String getBlockByName() {
        return blockByName;
    }

    @PropertyName("lod")
    public final java.util.ArrayList<String> getListOfDevice() {
        return listOfDevice;
    }

    @PropertyName("lod")
    public final void setListOfDevice(ArrayList<String> lod) {
        this.listOfDevice = lod;
    }

    @PropertyName("q")
    public final String getQueryField() {
        return queryField;
    }

    @PropertyName("b")
    public final void setBlock(String block) {
        this.block = block;
    }

    @PropertyName("bn")
    public final void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    @PropertyName("ba")
    public final void setBlockAvatar(String ba) {
        this.blockAvatar = ba;
    }

    @PropertyName("by")
    public final void setBlockBy(String blockBy) {
        this.blockBy = blockBy;
    }

    @PropertyName("byn")
    public final void setBlockByName(String blockByName) {
        this.blockByName = blockByName;
    }

    @PropertyName("q")
    public final void setQueryField(String qr) {
        this.queryField = qr;
    }

    @PropertyName("bq")
    public final String getBlockQueryField() {
        return blockQueryField;
    }

    @PropertyName("bq")
    public final void setBlockQueryField(String blockQueryField) {
        this.blockQueryField = blockQueryField;
    }

    @PropertyName("s")
    public final long getSendAt() {
        return sendAt;
    }

    @PropertyName("s")
    public final void setSendAt(long s) {
        this.sendAt = s;
    }

    /**
     * Boolean getter with the is prefix; the annotation keeps its key as d rather than a name
     * derived from the method.
     */
    @PropertyName("d")
    public final boolean isDevice() {
        return isDevice;
    }

    @PropertyName("d")
    public final void setDevice(boolean isDeviceToDb) {
        this.isDevice = isDeviceToDb;
    }

}
