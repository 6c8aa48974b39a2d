/*
 * Lists OCR languages, each with a native display name, a language code and a script group stored
 * as the ordinal of an OCRLanguageType. Constants that pass no type fall into LATIN, ordinal 0,
 * and seven entries name another group. Entries from AZERBAIJANI onward carry a "(Beta)" suffix in
 * their display text.
 */
package com.pelveno.viewer.document.pdfreader.base.model

/**
 * Because type holds an ordinal rather than the enum itself, reordering OCRLanguageType shifts
 * every stored group without an error; for example, HINDI gets DEVANAGARI.ordinal, which is 2 in
 * the current order, and that number changes if a constant is inserted ahead of DEVANAGARI.
 */
enum class OCRLanguage(val value: String, val code: String, val type: Int = OCRLanguageType.LATIN.ordinal) {
    AFRIKAANS("Afrikaans", "af"),
    ALBANIAN("shqip", "sq"),
    CATALAN("Catal\u00e0", "ca"),
    CHINESE("\u666e\u901a\u8bdd", "zh", OCRLanguageType.CHINESE.ordinal),
    CROATIAN("Hrvatski", "hr"),
    CZECH("\u010ce\u0161tina", "cs"),
    DANISH("Dansk", "da"),
    DUTCH("Nederlands", "nl"),
    ENGLISH("English", "en"),
    ESTONIAN("Eesti keel", "et"),
    FILIPINO("Filipino", "fil"),
    FINNISH("Suomi", "fi"),
    FRENCH("Fran\u00e7ais", "fr"),
    GERMAN("Deutsch", "de"),
    HINDI("\u0939\u093f\u0928\u094d\u0926\u0940", "hi", OCRLanguageType.DEVANAGARI.ordinal),
    HUNGARIAN("Magyar", "hu"),
    ICELANDIC("\u00cdslenska", "is"),
    INDONESIAN("Bahasa Indonesia", "id"),
    ITALIAN("Italiano", "it"),
    JAPANESE("\u65e5\u672c\u8a9e", "ja", OCRLanguageType.JAPANESE.ordinal),
    KOREAN("\ud55c\uad6d\uc5b4", "ko", OCRLanguageType.KOREAN.ordinal),
    LATVIAN("Latvie\u0161u", "lv"),
    LITHUANIAN("Lietuvi\u0173", "lt"),
    MALAY("Bahasa Melayu", "ms"),
    MARATHI("\u092e\u0930\u093e\u0920\u0940", "mr", OCRLanguageType.DEVANAGARI.ordinal),
    NEPALI("\u0928\u0947\u092a\u093e\u0932\u0940", "ne", OCRLanguageType.DEVANAGARI.ordinal),
    NORWEGIAN("Norsk", "no"),
    POLISH("Polski", "pl"),
    PORTUGUESE("Portugu\u00eas", "pt"),
    ROMANIAN("Rom\u00e2n\u0103", "ro"),
    /**
     * This code carries a script subtag, sr-Latn, unlike the two- or three-letter codes of every
     * other entry, and its type stays LATIN by default.
     */
    SERBIAN("\u0421\u0440\u043f\u0441\u043a\u0438 (\u043b\u0430\u0442\u0438\u043d\u0438\u0446\u0430)", "sr-Latn"),
    SLOVAK("Sloven\u010dina", "sk"),
    SLOVENIAN("Sloven\u0161\u010dina", "sl"),
    SPANISH("Espa\u00f1ol", "es"),
    SWEDISH("Svenska", "sv"),
    TURKISH("T\u00fcrk\u00e7e", "tr"),
    VIETNAMESE("Ti\u1ebfng Vi\u1ec7t", "vi"),
    AZERBAIJANI("Az\u0259rbaycan(Beta)", "az"),
    BASQUE("Euskara(Beta)", "eu"),
    BOSNIAN("Bosanski(Beta)", "bs"),
    CEBUANO("Cebuano(Beta)", "ceb"),
    ESPERANTO("Esperanto(Beta)", "eo"),
    GALICIAN("Galego(Beta)", "gl"),
    HAITIAN_CREOLE("Krey\u00f2l Ayisyen(Beta)", "ht"),
    IRISH("Gaeilge(Beta)", "ga"),
    JAVANESE("Jawa(Beta)", "jv"),
    LATIN("Latine(Beta)", "la"),
    MALTESE("Malti(Beta)", "mt"),
    SANSKRIT("\u0938\u0902\u0938\u094d\u0915\u0943\u0924\u092e\u094d(Beta)", "sa", OCRLanguageType.DEVANAGARI.ordinal),
    SWAHILI("Swahili(Beta)", "sw"),
    UZBEK("o\u02bbzbekcha(Beta)", "uz"),
    WELSH("Cymraeg(Beta)", "cy"),
    ZULU("IsiZulu(Beta)", "zu");
}
