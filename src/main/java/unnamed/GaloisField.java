/*
 * Does arithmetic modulo `size` using exponent and logarithm tables that the constructor builds
 * from powers of the second argument. Multiplication and inversion add or negate logarithms, while
 * addition and subtraction work on the values directly. One shared `defaultField` is built for 929
 * and 3, and each field keeps constant zero and one polynomials.
 */
package unnamed;

/**
 * Arithmetic in the prime field GF(size), backed by exponent and logarithm tables.
 */
public final class GaloisField {

  public static final GaloisField defaultField;

  public final int[] expTable;
  public final int[] logTable;
  public final int size;
  public final GfPoly zero;
  public final GfPoly one;

  static {
    defaultField = new GaloisField(929, 3);

  }

  public GaloisField(int i, int j)
  {
    size = i;
    expTable = new int[i];
    logTable = new int[i];
    int i1 = 1;
    int l = 0;
    for(; l < i; l++)
    {
      expTable[l] = i1;
      // With 929 and 3 the table runs 1, 3, 9, 27, and so on, each entry being the previous times
      // 3 modulo 929.
      i1 = (i1 * j) % i;
    }

    // `logTable` is the inverse of `expTable` for the first size-1 powers; `logTable[0]` is never
    // set, which is why `log(0)` is rejected.
    for(int k = 0; k < i - 1; k++)
      logTable[expTable[k]] = k;

    zero = new GfPoly(this, new int[] {
      0
    });
    one = new GfPoly(this, new int[] {
      1
    });
  }

  public int add(int i, int j)
  {
    return (i + j) % size;
  }

  public GfPoly buildMonomial(int i, int j)
  {
    if(i < 0)
      throw new IllegalArgumentException();
    if(j == 0)
    {
      return zero;
    } else
    {
      // The array has i+1 slots with the coefficient in slot 0 and zeros elsewhere; a zero
      // coefficient returns the shared `zero` instead.
      int ai[] = new int[i + 1];
      ai[0] = j;
      return new GfPoly(this, ai);
    }
  }

  public int exp(int i)
  {
    return expTable[i];
  }

  public GfPoly getOne()
  {
    return one;
  }

  public int getSize()
  {
    return size;
  }

  public GfPoly getZero()
  {
    return zero;
  }

  public int inverse(int i)
  {
    if(i == 0)
      throw new ArithmeticException();
    else
      return expTable[(size - logTable[i]) - 1];
  }

  public int log(int i)
  {
    if(i == 0)
      throw new IllegalArgumentException();
    else
      return logTable[i];
  }

  public int multiply(int i, int j)
  {
    if(i == 0 || j == 0)
      return 0;
    else
      return expTable[(logTable[i] + logTable[j]) % (size - 1)];
  }

  public int subtract(int i, int j)
  {
    // Adding `size` first keeps the result non-negative: subtract(2, 5) in the default field gives
    // 926.
    return (i + size - j) % size;
  }
}
