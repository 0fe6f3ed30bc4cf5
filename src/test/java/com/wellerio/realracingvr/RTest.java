/*
 * Checks a packaged resource archive against the generated R class by running aapt dump on
 * target/program.ap_ and searching its text output for lines built from R field values.
 */
package com.wellerio.realracingvr;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Scanner;
import org.junit.Test;

public class RTest {
    static String dump(String what, String file) throws Exception {
        // The \A delimiter makes next() return the whole process output as one token; aapt must be
        // on the PATH.
        return new Scanner(Runtime.getRuntime().exec("aapt dump " + what + " target/program.ap_ " + file).getInputStream()).useDelimiter("\\A").next();
    }

    static void assertHas(String text, String format, Object... args) {
        String part = String.format(format, args);
        // The expected fragment doubles as the failure message.
        assertTrue(part, text.contains(part));
    }

    @Test
    public void everyConstantNamesItsOwnResourceWithAValue() throws Exception {
        String table = dump("resources", "");
        for (Class<?> type : R.class.getClasses())
            for (Field f : type.getFields())
                assertHas(table, "  resource 0x%08x com.wellerio.realracingvr:%s/%s: ", f.get(null), type.getSimpleName(), f.getName());
    }

    @Test
    public void applicationTakesNameIconBannerAndTheme() throws Exception {
        String tree = dump("xmltree", "AndroidManifest.xml");
        assertHas(tree, "label(0x01010001)=@0x%x", R.string.app_name);
        assertHas(tree, "icon(0x01010002)=@0x%x", R.drawable.app_icon);
        assertHas(tree, "banner(0x010103f2)=@0x%x", R.drawable.app_banner);
        assertHas(tree, "theme(0x01010000)=@0x%x", R.style.UnityThemeSelector);
    }

    @Test
    public void layoutsHoldTheViewsOfR() throws Exception {
        String trees = "";
        for (Field f : R.layout.class.getFields())
            trees += dump("xmltree", "res/layout/" + f.getName() + ".xml");
        for (Field f : R.id.class.getFields())
            assertHas(trees, "id(0x010100d0)=@0x%x", f.get(null));
    }
}
