/*
 * Maps a rounded score to a level from 0 to 3 using two inclusive upper bounds per category, and
 * ProgramFactory picks advice text by the result.
 */
package app.codec;

/**
 * 各项分数的等级判断；等级 0 表示得分为 0。
 */
public class ScoreLevels {

    // 油
    public static int classifySebumLevel(double v) {
        // Sebum has no level 0: anything up to 1.0, including zero and negatives, is level 1.
        if (v <= 1.0) return 1;
        if (v <= 9.0) return 2;
        return 3;
    }

    // 色沉
    public static int classifyPigmentLevel(double v) {
        if (v == 0.0) return 0;
        if (v <= 7.0) return 1;
        if (v <= 15.0) return 2;
        return 3;
    }

    // 敏感
    public static int classifySensitivityLevel(double v) {
        if (v == 0.0) return 0;
        if (v <= 10.0) return 1;
        if (v <= 20.0) return 2;
        return 3;
    }

    // 皱纹
    public static int classifyWrinkleLevel(double v) {
        if (v == 0.0) return 0;
        if (v <= 25.0) return 1;
        if (v <= 40.0) return 2;
        return 3;
    }

    // 毛孔粗大 / 毛孔堵塞 共用同一判定
    public static int classifyPoreLevel(double v) {
        if (v == 0.0) return 0;
        // Bounds are inclusive, so exactly 50000.0 is still level 1.
        if (v <= 50000.0) return 1;
        if (v <= 120000.0) return 2;
        return 3;
    }
}
