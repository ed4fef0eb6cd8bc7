/*
 * Declares a class with no fields or methods.
 */
package com.lanvaren.jiangnanbeauty.Utils;

public class VideoClipUtil {
}
