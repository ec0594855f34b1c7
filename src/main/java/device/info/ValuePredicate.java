package device.info;

/**
 * Test a value and return true if it is valid
 */
public interface ValuePredicate {
    /**
     * A false result makes TimedCache fetch the value again.
     */
    Boolean test(Object value);
}
