/*
 * Callback contract through which adapters hand an activity one selected item. There is one method
 * per item type: the photo, extrusion and sheet settings of a framework, and the framework, frame
 * side, extrusion material and sheet material entries with their groups.
 */
package com.garsadex.alucutpro.other;

import com.garsadex.alucutpro.to.ExtrusionMaterial;
import com.garsadex.alucutpro.to.ExtrusionMaterialGroup;
import com.garsadex.alucutpro.to.ExtrusionSetting;
import com.garsadex.alucutpro.to.FrameSide;
import com.garsadex.alucutpro.to.FrameSideGroup;
import com.garsadex.alucutpro.to.Framework;
import com.garsadex.alucutpro.to.FrameworkGroup;
import com.garsadex.alucutpro.to.PhotoSetting;
import com.garsadex.alucutpro.to.SheetMaterial;
import com.garsadex.alucutpro.to.SheetMaterialGroup;
import com.garsadex.alucutpro.to.SheetSetting;

public interface IFragmentToActivity {
    /**
     * Each callback takes one object and returns nothing. An implementer has to provide all
     * eleven, even if it handles only some of them.
     */
    void communicateFromPhotoSettingAdapterToActivity(PhotoSetting obj);
    void communicateFromExtrusionSettingAdapterToActivity(ExtrusionSetting obj);
    void communicateFromSheetSettingAdapterToActivity(SheetSetting obj);
    //Framework Material
    void communicateFrameSideGroupAdapterToActivity(FrameSideGroup obj);
    void communicateFrameworkGroupAdapterToActivity(FrameworkGroup obj);
    void communicateExtrusionMaterialGroupAdapterToActivity(ExtrusionMaterialGroup obj);
    void communicateSheetMaterialGroupAdapterToActivity(SheetMaterialGroup obj);
    void communicateFrameSideAdapterToActivity(FrameSide obj);
    void communicateFrameworkAdapterToActivity(Framework obj);
    void communicateExtrusionMaterialAdapterToActivity(ExtrusionMaterial obj);
    void communicateSheetMaterialAdapterToActivity(SheetMaterial obj);
}
