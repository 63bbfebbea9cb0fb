// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.*;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.put(method, listener);
			}
		}
	}

	// A handler that throws is reported in one line, and the server goes on.
	public void callEvent(Object event) throws IllegalAccessException {
		for (Method method : handlers.keySet()) {
			try {
				if (method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(handlers.get(method), event);
				}
			} catch (InvocationTargetException e) {
				System.out.println("error: " + method.getName() + ": " + e.getCause());
			}
		}
	}
}
