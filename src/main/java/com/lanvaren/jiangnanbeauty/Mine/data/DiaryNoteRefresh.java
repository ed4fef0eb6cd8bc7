/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.lanvaren.jiangnanbeauty.Mine.data;

public class DiaryNoteRefresh {
}
