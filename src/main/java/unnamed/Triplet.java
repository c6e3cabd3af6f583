/*
 * Holds two Entry values, a Level and an enabled flag in final fields, with null-tolerant equality
 * and hashing.
 */
package unnamed;

/**
 * 3元组
 */
public final class Triplet {
	public final Entry first;
	public final Entry second;
	public final Level third;
	public final boolean enabled;

	/**
	 * Null equals only null; otherwise the result comes from object1.equals.
	 */
	public static boolean equalsSafe(Object object1, Object object2) {
		if (object1 == null) {
			return object2 == null;
		}
		return object1.equals(object2);
	}
	public static int hashCodeSafe(Object object) {
		return object == null ? 0 : object.hashCode();
	}

	public Triplet(Entry first, Entry second, Level third, boolean enabled) {
		super();
		this.first = first;
		this.second = second;
		this.third = third;
		this.enabled = enabled;
	}

	
	public Level getThird() {
		return third;
	}
	
	public Entry getFirst() {
		return first;
	}

	public Entry getSecond() {
		return second;
	}

	/**
	 * enabled is ignored here and in hashCode, so triplets differing only in enabled are equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (other instanceof Triplet) {
			Triplet triplet = (Triplet) other;
			return equalsSafe(first, triplet.first) && equalsSafe(second, triplet.second) && equalsSafe(third, triplet.third);
		}
		return false;
	}
	
	public boolean secondIsNull() {
		return this.second == null;
	}
	
	@Override
	public int hashCode() {
		// XOR makes the hash symmetric: swapping first and second gives the same value.
		return hashCodeSafe(first) ^ hashCodeSafe(second) ^ hashCodeSafe(third);
	}
	@Override
	public String toString() {
		// Prints third through getValue, or "null" when it is absent.
		return "[ " + first + " , " + second + " : " +(third == null ? "null" : third.getValue())+" ]";
	}
	
}
