/*
 * Pairs an emotion's text token with its drawable resource string.
 */
package com.m7.esdk.emotion;

public class Emotion {
    public String text;
    public String drawableRes;
    public Emotion(String text, String drawableRes){
        this.text = text;
        this.drawableRes = drawableRes;
    }
}
