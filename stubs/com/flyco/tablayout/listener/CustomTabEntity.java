// Stand-in for FlycoTabLayout (com.flyco.tablayout.listener): CustomTabEntity, one tab of a CommonTabLayout
// (title and icons, as the project's BaseTabEntity describes them).
package com.flyco.tablayout.listener;

public interface CustomTabEntity extends BaseTabEntity {
}
