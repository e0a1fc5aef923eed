package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The follow lists and the subject picker index names by their pinyin: one spelling per
 * character, the initials, and the index letter ("#" when the name starts with no letter).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextSplitUtilsTest {

    @Test
    public void spellsChineseNamesForTheLetterIndex() {
        assertArrayEquals(new String[]{"zhang", "san", "a"}, TextSplitUtils.getSpells("张三A"));
        assertEquals("zhangsan", TextSplitUtils.toPinyin("张三"));
        assertEquals("zs", TextSplitUtils.toFirstSpell("张三"));
        assertEquals("Z", TextSplitUtils.toTag("张三"));
        assertEquals("#", TextSplitUtils.toTag("123"));
    }
}
