package unnamed;

public final class Gs1Formatter extends n {

  public Gs1Formatter(a8 image) {
    super(image);
  }

  // Decodes the "(01)" GTIN followed by the remaining application identifiers
  @Override
  public String d() throws sh0, ju {
    StringBuilder result = new StringBuilder();
    result.append("(01)");
    // Length after the "(01)" prefix, passed to g as the offset of the appended digits.
    int initialLength = result.length();
    result.append(b().f(4, 4));
    g(result, 8, initialLength);
    return b().a(result, 48);
  }
}
