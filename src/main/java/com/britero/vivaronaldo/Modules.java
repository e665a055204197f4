/*
 * Supplies the module instances used to build the application's object graph.
 */
package com.britero.vivaronaldo;

final class Modules {

  static Object[] list(VivaRonaldoApplication application) {
    return new Object[] {
        new VivaRonaldoModule(application)
    };
  }

  private Modules() {
    // No instances.
  }
}
