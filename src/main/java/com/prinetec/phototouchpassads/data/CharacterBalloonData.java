package com.prinetec.phototouchpassads.data;

/*
 * A character's speech balloon. x, y and width are percents of the screen:
 * the left guide at x, the top guide at y, the right guide at x + width (see Utils.settingBalloon).
 * Stored by Gson inside CharacterData.
 */
public class CharacterBalloonData {

    private int balloonImageId;
    private int x;
    private int y;
    private int width;
    private String textColor;

    public CharacterBalloonData(int balloonImageId, int width, int x, int y, String textColor) {
        this.balloonImageId = balloonImageId;
        this.x = x;
        this.y = y;
        this.width = width;
        this.textColor = textColor;
    }

    public int getBalloonImageId() {
        return balloonImageId;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public String getTextColor() {
        return textColor;
    }
}
