/*
 * Holds the home-screen payload as plain serializable data: a few scalar values, one new-shop
 * entry, and lists of small image-and-link entries, plus product floors that each carry their own
 * product list. Every field is set only through its setter and read back through its getter.
 * Nothing is checked, lists are stored by reference, and unset fields keep Java's null, 0 or
 * false. Most entry types are inner classes, so each instance is tied to an enclosing HomeData and
 * is serialized along with it. IconlinkEntity, SidebariconEntity and JiShilistEntity are static
 * and stand alone.
 */
package com.ch999.home.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable only works if every field value is serializable at runtime. All nested entry
 * classes implement it, but the List objects handed to the setters must be serializable
 * implementations too.
 */
public class HomeData implements Serializable {

	/**
	 * Scalar strings stay null until their setters run, and nothing here parses or validates them.
	 */
	private String freephone;
	private List<HotinfoEntity> hotinfo;
	private String payTip;
	private List<IconEntity> icon;
	private List<ProductsEntity> products;
	/**
	 * A single object rather than a list, and null until setNewshop is called.
	 */
	private NewshopEntity newshop;
	private List<FloaticonEntity> floaticon;
	private String searchKey;
	private List<FocusimgEntity> focusimg;
	private List<IconlinkEntity> iconlink;
	private List<SidebariconEntity> sidebaricon;
	private List<ActMainHallEntity> actMainHall;
	private List<IconbackgroundEntity> iconbackground;
	private List<SidebarColorEntity> sidebarColor;

	/**
	 * Unlike most lists here, its element type is a static nested class, so elements can be built
	 * without a HomeData.
	 */
	private List<JiShilistEntity> jishiProduct;

	public void setActMainHall(List<ActMainHallEntity> actMainHall) {
		this.actMainHall = actMainHall;
	}


	public List<ActMainHallEntity> getActMainHall() {
		return actMainHall;
	}


	public List<JiShilistEntity> getJishiProduct() {
		return jishiProduct;
	}

	public void setJishiProduct(List<JiShilistEntity> jishiProduct) {
		this.jishiProduct = jishiProduct;
	}


	/**
	 * Declared among the accessors but still an ordinary instance field, reading 0 when never set.
	 */
	private int isshow;
	public void setIconbackground(List<IconbackgroundEntity> iconbackground) {
		this.iconbackground = iconbackground;
	}

	public void setSidebarColor(List<SidebarColorEntity> sidebarColor) {
		this.sidebarColor = sidebarColor;
	}

	public void setFloaticon(List<FloaticonEntity> floaticon) {
		this.floaticon = floaticon;
	}

	public void setIcon(List<IconEntity> icon) {
		this.icon = icon;
	}

	public void setFocusimg(List<FocusimgEntity> focusimg) {
		this.focusimg = focusimg;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	public void setProducts(List<ProductsEntity> products) {
		this.products = products;
	}

	public void setIsshow(int isshow) {
		this.isshow = isshow;
	}

	public void setFreephone(String freephone) {
		this.freephone = freephone;
	}

	public void setSidebaricon(List<SidebariconEntity> sidebaricon) {
		this.sidebaricon = sidebaricon;
	}

	public void setIconlink(List<IconlinkEntity> iconlink) {
		this.iconlink = iconlink;
	}

	public void setHotinfo(List<HotinfoEntity> hotinfo) {
		this.hotinfo = hotinfo;
	}

	public void setPayTip(String payTip) {
		this.payTip = payTip;
	}

	public void setNewshop(NewshopEntity newshop) {
		this.newshop = newshop;
	}

	public List<IconbackgroundEntity> getIconbackground() { return iconbackground; }

	public List<SidebarColorEntity> getSidebarColor() { return sidebarColor; }

	public List<FloaticonEntity> getFloaticon() { return floaticon; }

	public List<IconEntity> getIcon() { return icon; }

	public List<FocusimgEntity> getFocusimg() { return focusimg; }

	public String getSearchKey() { return searchKey; }

	public List<ProductsEntity> getProducts() { return products; }

	public int getIsshow() { return isshow; }

	public String getFreephone() { return freephone; }

	public List<SidebariconEntity> getSidebaricon() { return sidebaricon; }

	public List<IconlinkEntity> getIconlink() { return iconlink; }

	public List<HotinfoEntity> getHotinfo() { return hotinfo; }

	public String getPayTip() { return payTip; }

	public NewshopEntity getNewshop() { return newshop; }

	/**
	 * A non-static inner class. Outside HomeData it is created as data.new IconEntity(), and it
	 * keeps a reference to that HomeData.
	 */
	public class IconEntity implements Serializable {
		private String imgurl;
		private String activitytitle;
		private String url;

		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

		public void setActivitytitle(String activitytitle) {
			this.activitytitle = activitytitle;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getImgurl() {
			return imgurl;
		}

		public String getActivitytitle() {
			return activitytitle;
		}

		public String getUrl() {
			return url;
		}
	}

	/**
	 * A text entry of fenglei, title and url. Like the other inner entries, it needs an enclosing
	 * HomeData to be created.
	 */
	public class HotinfoEntity implements Serializable {
		private String fenglei;
		private String title;
		private String url;

		public void setFenglei(String fenglei) {
			this.fenglei = fenglei;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getFenglei() {
			return fenglei;
		}

		public String getTitle() {
			return title;
		}

		public String getUrl() {
			return url;
		}
	}

	/**
	 * One product floor: title image, font colour, category name and a style number, plus its own
	 * productlist.
	 */
	public class ProductsEntity implements Serializable {

		/**
		 * Nested two levels deep, so creating one needs a ProductsEntity, which in turn needs a
		 * HomeData. For example: ProductsEntity p = data.new ProductsEntity(); then p.new
		 * ProductlistEntity().
		 */
		public class ProductlistEntity implements Serializable {
			private String imgurl;
			/**
			 * Price is kept as text, so its format is whatever the source sent.
			 */
			private String price;
			private String activitytitle;
			private String url;

			public void setImgurl(String imgurl) {
				this.imgurl = imgurl;
			}

			public void setPrice(String price) {
				this.price = price;
			}

			public void setActivitytitle(String activitytitle) {
				this.activitytitle = activitytitle;
			}

			public void setUrl(String url) {
				this.url = url;
			}

			public String getImgurl() {
				return imgurl;
			}

			public String getPrice() {
				return price;
			}

			public String getActivitytitle() {
				return activitytitle;
			}

			public String getUrl() {
				return url;
			}
		}

		/**
		 * The field name is capitalised, but the getter and setter are still named getFontColor
		 * and setFontColor.
		 */
		private String FontColor;

		public void setTitleImg(String titleImg) {
			this.titleImg = titleImg;
		}

		private String titleImg;
		/**
		 * A style code for the floor that reads 0 when unset; nothing here maps its values.
		 */
		private int floorstyle;
		private List<ProductlistEntity> productlist;
		private String categoryname;

		public void setFontColor(String fontColor) {
			// No this. is needed, because the parameter fontColor differs from the field FontColor
			// in case.
			FontColor = fontColor;
		}

		public void setCategoryname(String categoryname) {
			this.categoryname = categoryname;
		}

		public void setFloorstyle(int floorstyle) {
			this.floorstyle = floorstyle;
		}

		public void setProductlist(List<ProductlistEntity> productlist) {
			this.productlist = productlist;
		}

		public String getTitleImg() {
			return titleImg;
		}

		public String getFontColor() {
			return FontColor;
		}

		public String getCategoryname() {
			return categoryname;
		}

		public int getFloorstyle() {
			return floorstyle;
		}

		public List<ProductlistEntity> getProductlist() {
			return productlist;
		}
	}

	public class FocusimgEntity implements Serializable {
		private String imgurl;
		private String activitytitle;
		private String url;

		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

		public void setActivitytitle(String activitytitle) {
			this.activitytitle = activitytitle;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getImgurl() {
			return imgurl;
		}

		public String getActivitytitle() {
			return activitytitle;
		}

		public String getUrl() {
			return url;
		}
	}
	public class ActMainHallEntity implements Serializable {
		private String imgurl;
		private String activitytitle;
		private String url;

		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

		public void setActivitytitle(String activitytitle) {
			this.activitytitle = activitytitle;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getImgurl() {
			return imgurl;
		}

		public String getActivitytitle() {
			return activitytitle;
		}

		public String getUrl() {
			return url;
		}
	}

	/**
	 * Here show is an int, while FloaticonEntity keeps show as a boolean read through isShow.
	 */
	public class NewshopEntity implements Serializable {
		private String img;
		private int show;
		private String link;

		public void setImg(String img) {
			this.img = img;
		}

		public void setShow(int show) {
			this.show = show;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public String getImg() {
			return img;
		}

		public int getShow() {
			return show;
		}

		public String getLink() {
			return link;
		}
	}

	public class FloaticonEntity implements Serializable {
		private String imgurl;
		/**
		 * A primitive boolean, so it reads false until setShow(true) is called.
		 */
		private boolean show;
		private String activitytitle;
		private String url;

		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

		public void setShow(boolean show) {
			this.show = show;
		}

		public void setActivitytitle(String activitytitle) {
			this.activitytitle = activitytitle;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getImgurl() {
			return imgurl;
		}

		public boolean isShow() {
			return show;
		}

		public String getActivitytitle() {
			return activitytitle;
		}

		public String getUrl() {
			return url;
		}
	}

	/**
	 * Static, so it can be built on its own. advId is stored here but left out of toString.
	 */
	public static class IconlinkEntity implements Serializable {
		private String imgurl;
		private String activitytitle;
		private String url;
		private String advId;

		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

		public void setActivitytitle(String activitytitle) {
			this.activitytitle = activitytitle;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getImgurl() {
			return imgurl;
		}

		public String getActivitytitle() {
			return activitytitle;
		}

		public String getUrl() {
			return url;
		}

		public String getAdvId() {
			return advId;
		}

		public void setAdvId(String advId) {
			this.advId = advId;
		}

		/**
		 * Null fields print as the text null inside quotes. For example, imgurl "a" with the rest
		 * unset gives IconlinkEntity{imgurl='a', activitytitle='null', url='null'}.
		 */
		@Override
		public String toString() {
			return "IconlinkEntity{" +
					"imgurl='" + imgurl + '\'' +
					", activitytitle='" + activitytitle + '\'' +
					", url='" + url + '\'' +
					'}';
		}
	}

	/**
	 * Static like IconlinkEntity but with no toString override. Inside HomeData.toString, its
	 * elements therefore print in the default class-name-and-hash form.
	 */
	public static class SidebariconEntity implements Serializable {
		private String imgurl;
		private String activitytitle;
		private String url;
		private String advId;


		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

		public void setActivitytitle(String activitytitle) {
			this.activitytitle = activitytitle;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getImgurl() {
			return imgurl;
		}

		public String getActivitytitle() {
			return activitytitle;
		}

		public String getUrl() {
			return url;
		}

		public String getAdvId() {
			return advId;
		}
		public void setAdvId(String advId) {
			this.advId = advId;
		}
	}

	/**
	 * An inner class with the same three fields as IconEntity, and its toString lists all three.
	 */
	public class SidebarColorEntity implements Serializable {
		private String imgurl;
		private String activitytitle;
		private String url;

		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

		public void setActivitytitle(String activitytitle) {
			this.activitytitle = activitytitle;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getImgurl() {
			return imgurl;
		}

		public String getActivitytitle() {
			return activitytitle;
		}

		public String getUrl() {
			return url;
		}

		@Override
		public String toString() {
			return "SidebarColorEntity{" +
					"imgurl='" + imgurl + '\'' +
					", activitytitle='" + activitytitle + '\'' +
					", url='" + url + '\'' +
					'}';
		}
	}
	public class IconbackgroundEntity implements Serializable {
		private String imgurl;
		private String activitytitle;
		private String url;

		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

		public void setActivitytitle(String activitytitle) {
			this.activitytitle = activitytitle;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getImgurl() {
			return imgurl;
		}

		public String getActivitytitle() {
			return activitytitle;
		}

		public String getUrl() {
			return url;
		}
	}

	/**
	 * A static entry with capitalised fields. Each setter assigns without this. because its
	 * parameter name differs from the field in case.
	 */
	public static class JiShilistEntity implements Serializable {
		private String ProductUrl;
		private String ProductName;
		private String Link;
		private String Price;

		public String getProductUrl() {
			return ProductUrl;
		}

		public void setProductUrl(String productUrl) {
			ProductUrl = productUrl;
		}

		public String getProductName() {
			return ProductName;
		}

		public void setProductName(String productName) {
			ProductName = productName;
		}

		public String getLink() {
			return Link;
		}

		public void setLink(String link) {
			Link = link;
		}

		public String getPrice() {
			return Price;
		}

		public void setPrice(String price) {
			Price = price;
		}
	}
	/**
	 * Reports only sidebaricon and iconlink, and a null list prints as null. For example, a
	 * HomeData with nothing set gives HomeData{sidebaricon=null, iconlink=null}.
	 */
	@Override
	public String toString() {
		return "HomeData{" +
				"sidebaricon=" + sidebaricon +
				", iconlink=" + iconlink +
				'}';
	}
}
