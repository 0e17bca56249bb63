package com.pellavan.indianbindi;

/**
 * Declares no fields or methods.
 */
public class ImageFilters {
}
