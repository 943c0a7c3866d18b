/*
 * AppInfoBase subclass with no added behaviour; AppInfoFactory builds it for variant 2.
 */
package app.info;

public class AppInfoTwo extends AppInfoBase {

    public AppInfoTwo(int variant) {
        super(variant);
    }
}
