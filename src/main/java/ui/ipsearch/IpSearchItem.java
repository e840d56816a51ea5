package ui.ipsearch;

/**
 * Row model for the IP search list: a sensor group name, an IP value and a selected flag changed
 * by select and deselect.
 */
public interface IpSearchItem {
    public String getSensorGroupName();

    public boolean isSelected();

    public void deselect();

    public String getIpValue();

    public void select();
}
