// Stand-in for the outside annotation com.razerdp.annotations.modules.ServiceImpl, which marks a
// class for an annotation-built service registry; the registry is not part of this project.
package com.razerdp.annotations.modules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ServiceImpl {
}
