// Stand-in for Kawa's gnu.expr.Language, written from the screens' calls: the language that
// evaluation defaults to.
package gnu.expr;

public class Language {
  private static Language defaults;

  public static void setDefaults(Language language) {
    // Only stored here; Kawa's setDefaults also makes it the current language and environment.
    defaults = language;
  }
}
