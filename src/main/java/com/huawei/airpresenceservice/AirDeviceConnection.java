/*
 * Carries one device's connection settings as mutable fields with accessors, which
 * AirPresenceClient reads to build its connect, auth, web-control and projection-code requests.
 * The data port starts at 1444 and changes only through resetDataPort, and apiName has no setter,
 * so it stays "api".
 */
package com.huawei.airpresenceservice;

public final class AirDeviceConnection
{
  private String deviceId = null;
  /**
   * Every string field except deviceId starts empty, so its getter returns "" rather than null
   * until a setter stores something else.
   */
  private String deviceName = "";
  private String deviceIp = "";
  private String devicePass = "";
  private String apiName = "api";
  private String connectTime = "";
  private String projectCode = "";
  private String euaAddress = "";
  /**
   * Stays 0 until setPort is called; searchProjectionCode sends it as the server port.
   */
  private int port = 0;
  private String ipAddress = "";
  private String uniCode = "";
  private int shareType = 0;
  /**
   * connectDev and disconnectDev send this as the data port. disconnectDev also closes the
   * web-control channel first unless this value equals 443.
   */
  private int dataPort = 1444;

  private String innerChinaPinyin = "";

  /**
   * After this call the port is 443, so a later disconnectDev skips its channel close and
   * connectDev sends 443 as the data port.
   */
  public final void resetDataPort(){
	  this.dataPort = 443;
  }
  public final int getShareType()
  {
    return this.shareType;
  }

  public final void setShareType(int shareType)
  {
    this.shareType = shareType;
  }

  /**
   * Nothing sets the id, so it stays null.
   */
  public final String getDeviceId()
  {
    return this.deviceId;
  }

  public final void setDeviceName(String deviceName)
  {
    this.deviceName = deviceName;
  }

  public final String getDeviceName()
  {
    return this.deviceName;
  }

  public final void setPort(int port)
  {
    this.port = port;
  }

  public final int getPort()
  {
    return this.port;
  }

  public final void setDeviceIp(String deviceIp)
  {
    this.deviceIp = deviceIp;
  }

  public final String getDeviceIp()
  {
    return this.deviceIp;
  }

  public final void setDevicePass(String devicePass)
  {
    this.devicePass = devicePass;
  }

  public final String getDevicePass()
  {
    return this.devicePass;
  }

  public final String getApiName()
  {
    return this.apiName;
  }

  public final void setConnectTime(String connectTime)
  {
    this.connectTime = connectTime;
  }

  public final void setProjectCode(String projectCode)
  {
    this.projectCode = projectCode;
  }

  public final String getProjectCode()
  {
    return this.projectCode;
  }

  public final void setEuaAddress(String euaAddress)
  {
    this.euaAddress = euaAddress;
  }

  public final String getEuaAddress()
  {
    return this.euaAddress;
  }

  public final void setIpAddress(String ipAddress)
  {
    this.ipAddress = ipAddress;
  }

  public final String getIpAddress()
  {
    return this.ipAddress;
  }

  public final void setUniCode(String uniCode)
  {
    this.uniCode = uniCode;
  }

  public final String getUniCode()
  {
    return this.uniCode;
  }

  public final int getDataPort()
  {
    return this.dataPort;
  }

  /**
   * Every field except dataPort appears in the text; the devicePass value is never read here and
   * only a fixed mask is printed.
   */
  @Override
  public final String toString()
  {
    // the password is masked because this text ends up in logs
    return "AirDeviceConnection [deviceId=" + this.deviceId + ", deviceName=" + this.deviceName + ", deviceIp=" + this.deviceIp + ", deivcePass=******" + ", devapiname=" + this.apiName + ", devConnecTime=" + this.connectTime + ", projectCode=" + this.projectCode + ", euaAddress=" + this.euaAddress + ", port=" + this.port + ", ipAddress=" + this.ipAddress + ", uniCode=" + this.uniCode + ", shareType=" + this.shareType + ", innerChinaPinyin=" + this.innerChinaPinyin + "]";
  }
}
