package app.monitor;

//---
public final class DeviceStatus {
  //--
  public boolean screenUnlocked;
  //--
}
