/*
 * Holds the image and sound shown after a failed unlock, either as app resource ids (TYPE_APP) or
 * as a path string (TYPE_GALLARY). The type that the constructor sets decides how getFailImageUri
 * answers.
 */
package com.prinetec.phototouchpassads.data;

import android.net.Uri;

public class CharacterFailData {
    public static final int TYPE_SERVER = 1;
    public static final int TYPE_GALLARY = 2;
    public static final int TYPE_APP = 3;

    public static final int EXT_GIF = 11;
    public static final int EXT_JPG = 22;

    private int failImageId;
    private String failImagePath;

    private int extension;

    private int failSoundId;
    private String failSoundPath;

    private int type;

    private String failFileName;

    public CharacterFailData(int failImageId, int extension) {
        this.extension = extension;
        this.failImageId = failImageId;
        // Here the sound id is set to -1 rather than to a resource id.
        failSoundId = -1;
        type = TYPE_APP;
    }

    public CharacterFailData(int failImageId, int extension, int failSoundId, String failFileName) {
        this.extension = extension;
        this.failImageId = failImageId;
        this.failSoundId = failSoundId;
        type = TYPE_APP;
        this.failFileName = failFileName;
    }

    /**
     * Only the path, the type and the JPG extension are set here; the ids stay 0 and the sound
     * path stays null.
     */
    public CharacterFailData(String failImagePath) {
        this.failImagePath = failImagePath;
        type = TYPE_GALLARY;
        extension = EXT_JPG;
    }

    /**
     * Leaves type at 0, which matches none of the type constants.
     */
    public CharacterFailData() { }

    /**
     * TYPE_APP gives a res-scheme URI with the image id as its path, and TYPE_GALLARY gives null
     * even when a path is stored. Any other type, such as 0 from the empty constructor or
     * TYPE_SERVER, parses failImagePath.
     */
    public Uri getFailImageUri() {
        if (type == TYPE_APP)
            return new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(failImageId)).build();
        else if (type == TYPE_GALLARY) {
            return null;
        }
        else {
            return Uri.parse(failImagePath);
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFailImagePath() {
        return failImagePath;
    }

    public void setFailImagePath(String failImagePath) {
        this.failImagePath = failImagePath;
    }

    public int getFailImageId() {
        return failImageId;
    }

    public void setFailImageId(int failImageId) {
        this.failImageId = failImageId;
    }

    public int getExtension() {
        return extension;
    }

    public void setExtension(int extension) {
        this.extension = extension;
    }

    public String getFailSoundPath() {
        return failSoundPath;
    }

    public void setFailSoundPath(String failSoundPath) {
        this.failSoundPath = failSoundPath;
    }

    public int getFailSoundId() {
        return failSoundId;
    }

    public void setFailSoundId(int failSoundId) {
        this.failSoundId = failSoundId;
    }
}
