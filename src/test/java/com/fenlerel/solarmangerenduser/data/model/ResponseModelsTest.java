package com.fenlerel.solarmangerenduser.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fenlerel.solarmangerenduser.data.model.api.response.CompanyAPIResponse;
import com.google.gson.Gson;
import org.junit.Test;

public class ResponseModelsTest {
    private final Gson gson = new Gson();

    @Test
    public void companyResponseReadsItsSerializedNamesAndDefaultsToHidden() {
        CompanyAPIResponse company = gson.fromJson(
                "{\"id\":\"c1\",\"name\":\"Sun Installers\",\"link_for_logo\":\"https://logo\"}", CompanyAPIResponse.class);
        assertEquals("c1", company.getId());
        assertEquals("Sun Installers", company.getName());
        assertEquals("https://logo", company.getLinkForLogo());
        assertFalse(company.isVisibleInApp());
    }
}
