/*
 * Maps variant numbers to AppInfo objects through the shared INSTANCE. Variants 1, 2 and 3 each
 * return one object built once in the constructor, so repeated calls for the same variant share
 * that object's state.
 */
package app.info;

public class AppInfoFactory {
    public static final AppInfoFactory INSTANCE = new AppInfoFactory();

    public final AppInfo one;
    public final AppInfo two;
    public final AppInfo three;

    public static AppInfoFactory getInstance() {
        return INSTANCE;
    }

    public AppInfoFactory() {
        one = new AppInfoOne(1);
        two = new AppInfoTwo(2);
        three = new AppInfoThree(3);
    }

    public AppInfo create(int variant) {
        switch (variant) {
            case 1: {
                return one;
            }
            case 2: {
                return two;
            }
            case 3: {
                return three;
            }
        }
        // Unknown variants get a fresh, empty instance
        return new AppInfoBase(0) {
        };
    }
}
