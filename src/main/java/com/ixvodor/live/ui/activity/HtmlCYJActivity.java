package com.ixvodor.live.ui.activity;

/**
 * 穿云箭打赏榜 H5 页面
 */
public class HtmlCYJActivity extends HtmlActivity {
}
