/*
 * Declares an empty type with no fields or methods.
 */
package com.lantavel.tamilkeyboard.data;

public class WordRecord {}
