/*
 * Root component type; its AppApplicationInjector parent lets Hilt_AppApplication cast the built
 * graph to inject the application.
 */
package com.cl.test.app;

import app.fragmentflag.FragmentContextFlag;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

@SuppressWarnings("deprecation")
public abstract class SingletonComponentBase implements
    AppApplicationInjector,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    FragmentContextFlag.FlagEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    GeneratedComponent {
}
