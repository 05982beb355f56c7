/*
 * Custom event named after this class that records the main and second language joined by an
 * underscore, so en and hi give en_hi.
 */
package com.lanrotro.plantix.forum.answers.user;

import com.lanrotro.plantix.answers.PlantixCustomEvent;

public class UserSecondLanguage extends PlantixCustomEvent {

    public UserSecondLanguage(String mainLang, String seconLangIso) {
        super(UserSecondLanguage.class.getSimpleName());
        // attributeCount comes from PlantixCustomEvent; the pair is added only while fewer than 20
        // attributes are present.
        if (attributeCount < 20) {
            putCustomAttribute("main_second", mainLang + "_" + seconLangIso);
        }
    }
}
