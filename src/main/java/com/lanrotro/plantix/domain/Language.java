/*
 * Language given by ISO code and name, plus a list of crop ids.
 */
package com.lanrotro.plantix.domain;

import java.util.List;

public interface Language {
    String getLanguageIso();
    String getLanguageName();
    List<String> getCropIds();
}
