/*
 * AppInfoBase subclass with no added behaviour; AppInfoFactory builds it for variant 3.
 */
package app.info;

public class AppInfoThree extends AppInfoBase {

    public AppInfoThree(int variant) {
        super(variant);
    }
}
