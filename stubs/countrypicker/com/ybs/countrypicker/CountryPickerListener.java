// Stands in for country-picker's CountryPickerListener (com.ybs.countrypicker): told which country was picked.
package com.ybs.countrypicker;

public interface CountryPickerListener {
    void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID);
}
