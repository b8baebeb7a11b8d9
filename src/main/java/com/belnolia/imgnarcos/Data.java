/*
 * Holds one title and its about text; pantalla01 builds these from two resource arrays.
 */
package com.belnolia.imgnarcos;

/**
 * One category card of pantalla01's list.
 */
class Data {
    String title;
    String about;

    Data(String title, String about) {
        this.title = title;
        this.about = about;
    }
}
