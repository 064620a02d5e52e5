package com.belravan.photofilters.bean;

/**
 * Body of the store banner call in ApiService. Nothing reads a field of it, so it declares none;
 * Gson skips every key of the answer.
 */
public class BGAEntity {
}
