/*
 * Prefixes a tag, so format("Util") returns "ExampleMedia3#Util".
 */
package app.download;

public final class TagFormatter {

  public static String format(String tag) {
    String BASE_TAG = "ExampleMedia3";
    return BASE_TAG.concat("#").concat(tag);
  }
}
