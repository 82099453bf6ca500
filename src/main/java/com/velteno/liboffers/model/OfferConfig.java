package com.velteno.liboffers.model;

/**
 * The offers configuration that posters are activated by.
 */
public class OfferConfig {
}
