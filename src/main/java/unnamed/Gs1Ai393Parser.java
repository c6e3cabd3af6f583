package unnamed;

/**
 * Parses strings of digits that represent a GS1 Application Identifier (AI).
 *
 */
public final class Gs1Ai393Parser extends n {

    public Gs1Ai393Parser(a8 information) {
        super(information);
    }

    @Override
    public String d() throws sh0, ju {

        // A value below 48 fails, since the first read below starts at 48.
        if (c().g() < 48) {
            throw sh0.a();
        }

        StringBuilder buf = new StringBuilder();

        f(buf, 8);

        // Reads follow on: 48 plus 2 gives 50, and 50 plus 10 gives 60.
        int postalCode = b().f(48, 2);
        buf.append("(393");
        buf.append(postalCode);
        buf.append(')');

        int initialPosition = 50;
        int currentPosition = initialPosition;

        int threeDigits = b().f(currentPosition, 10);
        // Pads to three digits: 7 becomes 007, 42 becomes 042, and 123 stays as it is.
        if (threeDigits / 100 == 0) {
            buf.append('0');
        }
        if (threeDigits / 10 == 0) {
            buf.append('0');
        }
        buf.append(threeDigits);

        buf.append(b().c(60, null).b());

        return buf.toString();
    }

}
