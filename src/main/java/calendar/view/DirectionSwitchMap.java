/*
 * Builds a lookup table sized to the number of Direction constants whose entries 0, 1 and 2 hold
 * 1, 2 and 3, for switch statements over Direction.
 */
package calendar.view;

// Maps Direction ordinals to switch case labels
public abstract class DirectionSwitchMap {
    public static final int[] $SwitchMap$calendar$view$Direction;

    static {
        int[] ordinals = new int[Direction.values().length];
        // Each assignment is wrapped to ignore a NoSuchFieldError from referencing
        // Direction.Forward.
        try {
            Direction direction = Direction.Forward;
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Direction direction = Direction.Forward;
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Direction direction = Direction.Forward;
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$calendar$view$Direction = ordinals;
    }
}
