// Stand-in for AndBase's com.ab.image.AbImageLoader: the adapters only hold a field of this type (always null).
package com.ab.image;

/**
 * Empty here; AndBase's AbImageLoader downloads, caches and shows images.
 */
public class AbImageLoader {
}
