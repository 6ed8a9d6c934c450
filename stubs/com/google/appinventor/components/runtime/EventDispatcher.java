/* Stands in for App Inventor's EventDispatcher: which delegate handles which component's events. */
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EventDispatcher {
  private record Registration(HandlesEventDispatching delegate, String componentName, String eventName) {
  }

  private static final List<Registration> registrations = new ArrayList<>();

  public static synchronized void registerEventForDelegation(HandlesEventDispatching delegate, String componentName, String eventName) {
    // A duplicate registration is kept here and runs the handler twice; App Inventor keeps its
    // registrations in sets.
    registrations.add(new Registration(delegate, componentName, eventName));
  }

  public static synchronized void unregisterEventForDelegation(HandlesEventDispatching delegate, String componentName, String eventName) {
    registrations.remove(new Registration(delegate, componentName, eventName));
  }

  /** The name under which a form binds its handler of the event. */
  public static String makeFullEventName(String componentName, String eventName) {
    return componentName + "$" + eventName;
  }

  /**
   * Offers the event to each delegate that registered it, under the registered component name, and
   * then to the same delegates' generic handlers. Answers whether a handler took it.
   */
  public static boolean dispatchEvent(Component component, String eventName, Object... args) {
    List<Registration> current;
    synchronized (EventDispatcher.class) {
      current = new ArrayList<>(registrations);
    }
    boolean handled = false;
    Set<HandlesEventDispatching> delegates = new LinkedHashSet<>();
    for (Registration registration : current)
      if (registration.eventName().equals(eventName)) {
        delegates.add(registration.delegate());
        handled |= registration.delegate().dispatchEvent(component, registration.componentName(), eventName, args);
      }
    for (HandlesEventDispatching delegate : delegates)
      delegate.dispatchGenericEvent(component, eventName, !handled, args);
    return handled;
  }
}
