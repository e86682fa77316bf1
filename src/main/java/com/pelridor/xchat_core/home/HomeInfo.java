/*
 * Holds the three lists of the hot data. The fields are public as well as reachable through
 * getters and setters, so either route reads and changes the same lists.
 */
package com.pelridor.xchat_core.home;

import java.util.List;

/**
 * 发现页热门数据：热门房间、房间列表与 banner
 */
public class HomeInfo {

    public List<HomeRoom> hotRooms;
    public List<HomeRoom> listRoom;
    public List<BannerInfo> banners;

    public List<HomeRoom> getHotRooms() {
        return hotRooms;
    }

    public void setHotRooms(List<HomeRoom> hotRooms) {
        this.hotRooms = hotRooms;
    }

    public List<HomeRoom> getListRoom() {
        return listRoom;
    }

    public void setListRoom(List<HomeRoom> listRoom) {
        this.listRoom = listRoom;
    }

    public List<BannerInfo> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerInfo> banners) {
        this.banners = banners;
    }
}
