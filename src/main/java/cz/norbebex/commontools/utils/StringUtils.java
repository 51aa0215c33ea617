package cz.norbebex.commontools.utils;

import java.text.Normalizer;

/** Obecné metody pro práci s řetězci. */
public class StringUtils {

    private StringUtils() {
    }

    /** Odstranění diakritiky: "Záznamy" dává "Zaznamy". */
    public static String removeDiacritics(String text) {
        // NFD splits each accented letter into base and mark; \p{M} drops the marks.
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }
}
