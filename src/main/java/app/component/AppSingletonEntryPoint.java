package app.component;

import com.tordator.app.TordatorApp;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point for injecting {@link TordatorApp}.
 */
@OriginatingElement(
    topLevelClass = TordatorApp.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface AppSingletonEntryPoint {
}
