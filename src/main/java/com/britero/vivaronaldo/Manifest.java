package com.britero.vivaronaldo;

public final class Manifest {
  /**
   * Permission names carry the application id as prefix, keeping them unique to this app.
   */
  public static final class permission {
    /**
     * Permission required to receive remote notifications from Google Play Services
     */
    public static final String C2D_MESSAGE = "com.britero.vivaronaldo.permission.C2D_MESSAGE";
  }
}
