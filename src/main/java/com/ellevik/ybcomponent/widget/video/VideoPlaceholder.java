/*
 * Declares an empty final class with no fields or methods.
 */
package com.ellevik.ybcomponent.widget.video;

public final class VideoPlaceholder {
}
