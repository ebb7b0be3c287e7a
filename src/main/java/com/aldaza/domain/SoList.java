package com.aldaza.domain;

/**
 * The songs found by a search.
 */
public class SoList extends PlayList {
}
