/*
 * Follows one signed-in user's record through UserInfoDao. A saved JSON record feeds the avatar
 * and anchor lookups. A queried record whose nickname is changed is written back without losing
 * its other fields. An unknown id yields null, and deleteAll empties both the queries and the
 * lookups.
 */
package com.ixvodor.live.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixvodor.live.base.MyApp;
import com.ixvodor.live.modle.UserInfo;
import com.ixvodor.live.utils.SignOutUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class UserInfoDaoTest {

    @Test
    public void keepsUpdatesAndClearsTheSignedInUser() {
        // The lookups that take no id are expected to use this signed-in id, 7.
        SignOutUtil.setLogin("7", "tok");
        UserInfoDao.saveUser("7", "{\"uid\":\"7\",\"nickName\":\"old\",\"avatar\":\"https://img.example/7.png\",\"isanchor\":\"true\"}");

        assertEquals("https://img.example/7.png", UserInfoDao.findAvatar());
        assertEquals("true", UserInfoDao.findisanchor());

        // 与 MainUserFragment 相同：查出、改昵称、写回；其他项保留
        UserInfo userInfo = UserInfoDao.queryUserInfo(SignOutUtil.getUserId());
        assertEquals("old", userInfo.getNickName());
        userInfo.setNickName("new");
        UserInfoDao.updateUser(userInfo);
        assertEquals("new", UserInfoDao.queryUserInfo("7").getNickName());
        assertEquals("true", UserInfoDao.findisanchor());
        assertNull(UserInfoDao.queryUserInfo("8"));

        UserInfoDao.deleteAll();
        assertNull(UserInfoDao.queryUserInfo("7"));
        assertNull(UserInfoDao.findAvatar());
    }
}
