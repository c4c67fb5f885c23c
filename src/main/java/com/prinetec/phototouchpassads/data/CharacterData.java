/*
 * Describes a lock-screen character image and what goes with it: a fail image and sound held in
 * CharacterFailData, and an optional balloon. TYPE_APP characters refer to a drawable resource id.
 * TYPE_GALLARY characters keep a string in defaultImagePath and build their fail data from that
 * same string. The type each constructor sets decides how getDefaultImageUri and getFailImageId
 * answer.
 */
package com.prinetec.phototouchpassads.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.Date;

public class CharacterData {
    /**
     * These have the same values as the type constants in CharacterFailData.
     */
    public static final int TYPE_SERVER = 1;
    public static final int TYPE_GALLARY = 2;
    public static final int TYPE_APP = 3;

    public static final int EXT_GIF = 11;
    public static final int EXT_JPG = 22;

    //default data
    private int defaultImageId;
    /**
     * getImage needs this string to hold Base64-encoded image bytes, while getDefaultImageUri
     * parses it as a URI.
     */
    private String defaultImagePath;

    /**
     * fileName and imageName are set only by the five-argument constructor and are null otherwise.
     */
    private String fileName;


    /**
     * Set only through setLastUpdate.
     */
    private Date lastUpdate;
    private int type;
    private int id;

    private int extension;
    private CharacterFailData failData;

    private CharacterBalloonData balloon;

    private String imageName;


    public CharacterData() { }

    public CharacterData(int imageId, int extension, CharacterFailData failData, CharacterBalloonData balloonData) {
        type = TYPE_APP;
        defaultImageId = imageId;
        this.extension = extension;
        this.failData = failData;
        balloon = balloonData;
    }

    public CharacterData(int imageId, int extension, CharacterFailData failData, String fileName, String fileImageName) {
        type = TYPE_APP;
        defaultImageId = imageId;
        this.extension = extension;
        this.failData = failData;
        imageName = fileImageName;
        this.fileName = fileName;
    }

    /**
     * Gallery entry with a GIF extension; id sets the record id, not defaultImageId, which stays
     * 0.
     */
    public CharacterData(int id, String imagePath) {
        this.id = id;
        type = TYPE_GALLARY;
        defaultImagePath = imagePath;
        extension = EXT_GIF;
        failData = new CharacterFailData(imagePath);
    }

    /**
     * Gallery entry with a balloon; id and defaultImageId stay 0.
     */
    public CharacterData(String imagePath, CharacterBalloonData balloon) {
        type = TYPE_GALLARY;
        defaultImagePath = imagePath;
        extension = EXT_JPG;
        failData = new CharacterFailData(imagePath);

        this.balloon = balloon;
    }

    /**
     * Encodes the bitmap as PNG, which is lossless, so the quality value has no effect. It then
     * encodes the bytes as Base64 text with line breaks (Base64.DEFAULT), and getBitmapFromString
     * reverses this.
     */
    private String getStringFromBitmap(Bitmap bitmapPicture) {
        String encodedImage;
        final int COMPREESSION_QUALITY = 100;

        ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
        bitmapPicture.compress(Bitmap.CompressFormat.PNG, COMPREESSION_QUALITY,
                byteArrayBitmapStream);
        byte[] b = byteArrayBitmapStream.toByteArray();

        encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        return encodedImage;
    }

    private Bitmap getBitmapFromString(String value) {
        byte[] decoded = Base64.decode(value, Base64.DEFAULT);
        // Returns null if the decoded bytes are not an image BitmapFactory can read.
        return BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
    }

    public Bitmap getImage() {
        return getBitmapFromString(defaultImagePath);
    }

    public int getDefaultImageId() {
        return defaultImageId;
    }

    public void setDefaultImageId(int defaultImageId) {
        this.defaultImageId = defaultImageId;
    }

    /**
     * For TYPE_APP the URI has the res scheme and the resource id, as decimal text, for its path.
     * Every other type, TYPE_SERVER included, parses defaultImagePath.
     */
    public Uri getDefaultImageUri() {
        if (type == TYPE_APP)
            return new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(defaultImageId))
                    .build();
        else if (type == TYPE_GALLARY) {
            return Uri.parse(defaultImagePath);
        } else {
            return Uri.parse(defaultImagePath);
        }
    }

    /**
     * Types other than TYPE_APP return defaultImageId, which the gallery constructors leave at 0
     * unless setDefaultImageId is called.
     */
    public int getFailImageId() {
        if (type == TYPE_APP) {
            return failData.getFailImageId();
        } else if (type == TYPE_GALLARY) {
            return defaultImageId;
        } else {
            return defaultImageId;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDefaultImagePath() {
        return defaultImagePath;
    }

    public void setDefaultImagePath(String defaultImagePath) {
        this.defaultImagePath = defaultImagePath;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public CharacterBalloonData getBalloon() {
        return balloon;
    }

    public void setBalloon(CharacterBalloonData balloon) {
        this.balloon = balloon;
    }

    public int getExtension() {
        return extension;
    }

    public void setExtension(int extension) {
        this.extension = extension;
    }

    public CharacterFailData getFailData() {
        return failData;
    }

    public void setFailData(CharacterFailData failData) {
        this.failData = failData;
    }

    public String getImageName() {
        return imageName;
    }

    public String getFileName() {
        return fileName;
    }
}
