/*
 * AppInfoBase subclass with no added behaviour; AppInfoFactory builds it for variant 1.
 */
package app.info;

public class AppInfoOne extends AppInfoBase {

    public AppInfoOne(int variant) {
        super(variant);
    }
}
