/*
 * Tests how ScoreLevels maps a score to a level and how ProgramFactory turns a raw score into a
 * ProgramBean. The score is rounded up, its level picks the care text, and the rounded value and
 * the image paths are stored on the bean. The water program is the exception: it picks its band
 * from the unrounded value. The two pore programs take their level from the pore count, store the
 * first value rounded up as tagValue, and store the count as tagNum.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telnolix.water_sdk.entity.ProgramBean;

import org.junit.Test;

/** The skin report's level bands and the care texts chosen from them. */
public class ProgramFactoryTest {

    @Test
    public void levelBandsAreInclusiveAndOnlyExactZeroIsLevelZero() {
        // Sebum 0 is level 1, but pigment 0 is level 0. The edge values 9 and 15 stay in the lower
        // band, while 9.5 and 15.5 fall into the next one.
        assertEquals(1, ScoreLevels.classifySebumLevel(0));
        assertEquals(2, ScoreLevels.classifySebumLevel(9));
        assertEquals(3, ScoreLevels.classifySebumLevel(9.5));
        assertEquals(0, ScoreLevels.classifyPigmentLevel(0));
        // A negative pigment score such as -3 lands in level 1, so only an exact 0 maps to level
        // 0.
        assertEquals(1, ScoreLevels.classifyPigmentLevel(-3));
        assertEquals(1, ScoreLevels.classifyPigmentLevel(7));
        assertEquals(2, ScoreLevels.classifyPigmentLevel(15));
        assertEquals(3, ScoreLevels.classifyPigmentLevel(15.5));
        assertEquals(2, ScoreLevels.classifySensitivityLevel(20));
        assertEquals(3, ScoreLevels.classifyWrinkleLevel(41));
        // A pore count of 50000 is still level 1, and 120001 is past the top edge into level 3.
        assertEquals(1, ScoreLevels.classifyPoreLevel(50000));
        assertEquals(3, ScoreLevels.classifyPoreLevel(120001));
    }

    @Test
    public void scoresAreRoundedUpBeforeTheLevelIsTaken() {
        // 1.2 rounds up to 2: sebum level 2
        ProgramBean sebum = ProgramFactory.buildSebumProgram(1.2, "/local.jpg", "http://img/ai.jpg");
        assertEquals("坚持补水，继续保持~", sebum.getDermalogicatext());
        // tagValue holds the rounded 2.0, not the 1.2 passed in.
        assertEquals(2.0, sebum.getTagValue(), 0);
        assertEquals("/local.jpg", sebum.getLocapath());
        assertEquals("http://img/ai.jpg", sebum.getAiImageUrl());
        // 7.2 rounds up to 8, past pigment level 1
        assertEquals("及时补水，选择保湿及修复类的产品，注意防晒，11点前入睡，饮食清淡，保持适量的运动，加快新陈代谢。",
                ProgramFactory.buildPigmentationProgram(7.2, "", "").getDermalogicatext());
        // a value in (-1, 0) rounds to -0.0, which is level 0
        assertEquals("注意防晒，继续保持~", ProgramFactory.buildWrinkleProgram(-0.5, "", "").getDermalogicatext());
    }

    @Test
    public void waterBandsUseTheRawValueButStoreTheRoundedOne() {
        ProgramBean water = ProgramFactory.buildWaterProgram(44.5);
        assertTrue(water.getDermalogicatext().startsWith("1.美容护理（重塑肌肤屏障）"));
        // The text band comes from the raw 44.5, but the stored tag is the rounded 45.0. The 54.9
        // and 55 cases show that 55 is the first value of the upper band.
        assertEquals(45.0, water.getTagValue(), 0);
        assertEquals("水份", water.getTagname());
        assertEquals("magn_water", water.getTagFlag());
        assertEquals("", water.getLocapath());
        assertTrue(ProgramFactory.buildWaterProgram(54.9).getDermalogicatext().startsWith("提高角质层含水量"));
        assertEquals("注意防晒，继续保持~", ProgramFactory.buildWaterProgram(55).getDermalogicatext());
    }

    @Test
    public void poreProgramsTakeTheirLevelFromThePoreCountAlone() {
        ProgramBean clogging = ProgramFactory.buildPoreCloggingProgram(999, 0, "", "");
        assertEquals("注意防晒，继续保持~", clogging.getDermalogicatext());
        assertEquals(999.0, clogging.getTagValue(), 0);
        // A pore count of 0 chooses the clogging text, and tagValue keeps the 999 unchanged.
        assertEquals(0.0, clogging.getTagNum(), 0);
        ProgramBean large = ProgramFactory.buildLargePoreProgram(1.1, 60000, "", "");
        assertEquals("一周使用至少2次补水面膜，1次清洁面膜，保持水油平衡，注意防晒", large.getDermalogicatext());
        // 1.1 is stored rounded up to 2.0, and the 60000 pores decide the text.
        assertEquals(2.0, large.getTagValue(), 0);
        assertEquals(60000.0, large.getTagNum(), 0);
        assertEquals("毛孔粗大", large.getTagname());
    }
}
